package com.bratanor.hyperinutils.old.polites;

/**
 * Listener which is notified when animation has finished.
 *
 */
public interface ZoomAnimationListener
{
    	/**
    	 * Called with the current zoom level and focal point while the animation runs; onComplete
    	 * follows once it has finished.
    	 */
    	public void onZoom(float realZoom, float pointX, float pointY);
    	public void onComplete();
    }
