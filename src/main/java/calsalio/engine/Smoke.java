package calsalio.engine;

import calsalio.graphic2d.CGAndroidTexture;
import calsalio.graphic2d.TextureManager;
import calsalio.graphic3d.CGShadowPlanar;
import calsalio.graphic3d.MatrixF44;

/**
 * Smoke behind a kart: a ring of puffs, one emitted at the kart's place every LIFE / count seconds,
 * each rising and growing until it is reused.
 */
public class Smoke
{
	private static final float LIFE = 1.0f;
	private static final float RISE_SPEED = 1.5f;

	private final CGAndroidTexture texture;
	/** x, y, z and age of each puff; a negative age is a puff not emitted yet. */
	private final float[][] puffs;
	private int next = 0;
	private float sinceEmit = 0.0f;
	private final MatrixF44 matrix = new MatrixF44();

	public Smoke(String textureName, int count)
	{
		texture = TextureManager.CreateAndroidTexture(textureName);
		puffs = new float[count][4];
		for (int i = 0; i < count; i++)
			puffs[i][3] = -1.0f;
	}

	public void update(float dt, MatrixF44 kartTransform)
	{
		for (int i = 0; i < puffs.length; i++)
		{
			if (puffs[i][3] >= 0.0f)
			{
				puffs[i][3] += dt;
				puffs[i][1] += RISE_SPEED * dt;
			}
		}
		sinceEmit += dt;
		if (sinceEmit >= LIFE / puffs.length)
		{
			sinceEmit = 0.0f;
			float[] puff = puffs[next];
			puff[0] = kartTransform.a[12];
			puff[1] = kartTransform.a[13];
			puff[2] = kartTransform.a[14];
			puff[3] = 0.0f;
			next = (next + 1) % puffs.length;
		}
	}

	public void draw()
	{
		for (int i = 0; i < puffs.length; i++)
		{
			float age = puffs[i][3];
			if (age < 0.0f || age > LIFE)
				continue;
			float size = 0.3f + age;
			matrix.setIdentity();
			matrix.postScale(size, size, size);
			matrix.postTranslate(puffs[i][0], puffs[i][1], puffs[i][2]);
			CGShadowPlanar.Render(texture, matrix.a);
		}
	}
}
