package calsalio.engine;

/**
 * A phase of the race (start, race, end) that Engine.EnterState switches between.
 */
public interface IGameState
{
	void OnEnter();

	void OnLeave();

	void OnUpdate(float time);

	void OnDraw();

	void OnKeyPressed(int keyCode);

	void OnKeyReleased(int keyCode);
}
