package com.obdeto.engine.entity.scene;

/**
 * A dialog: the scene below stays visible (only paused) while touches and keys go to the dialog.
 *
 * */
public class DialogScene extends SingleScreenScene{
	
}
