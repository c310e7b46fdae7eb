/*
 * Acts as a minimal canvas. Width and height come from CGCamera's static view size. Four public
 * direction flags are exposed through IsXPressed getters. Most other methods are no-ops or return
 * fixed values: isShown false, GetGraphics null, getGameAction 0.
 */
package calsalio.quadbikespro.wrap;

import android.graphics.Canvas;

import calsalio.graphic3d.CGCamera;

public class MainCanvas 
{

    public void CheckNokia(){
    }
	public boolean IsUpPressed(){
		return isUpPressed;
	}	
	public boolean IsDownPressed(){
		return isDownPressed;
	}
	public boolean IsLeftPressed(){
		return isLeftPressed;
	}
	public boolean IsRightPressed(){
		return isRightPressed;
	}
	public MainCanvas(){
	}
    /**
     * Reads CGCamera's static field, so the size changes whenever that field changes.
     */
    public int getWidth(){
    	// Return display width
    	 return CGCamera.m_nViewDX;
    }
    
    public int getHeight(){
    	// Return display height
    	return CGCamera.m_nViewDY;
    }
    public boolean isShown(){
    	return false;
    }
	public void Repaint(){	
	}
	public Canvas GetGraphics(){
		return null;
	}
	public void FlushGraphics(){
	}
	/**
	 * Returns 0 for every keyCode.
	 */
	public int getGameAction(int keyCode){
		return 0;
	}
	/**
	 * Input callbacks of the canvas, overridden by AppCanvas; the renderer feeds MsgManager
	 * itself, so nothing calls them here.
	 */
	public void keyPressed(int keyCode){
	}
	public void keyReleased(int keyCode){
	}
	protected void pointerDragged(int x, int y){
	}
	protected void pointerPressed(int x, int y){
	}
	protected void pointerReleased(int x, int y){
	}
	private boolean NokiaUIAvailable = false;
    /**
     * The direction flags below are public, so code that sets them bypasses the getters.
     */
    public boolean isForeground = true;
    public boolean isLeftPressed = false;
    public boolean isRightPressed = false;
    public boolean isUpPressed = false;
    public boolean isDownPressed = false;
}
