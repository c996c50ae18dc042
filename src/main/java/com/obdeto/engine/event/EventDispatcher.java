package com.obdeto.engine.event;

/**
 * The engine's event dispatcher; the activity sets it up in onCreate, before the engine exists.
 *
 * */
public class EventDispatcher {
	
	private static EventDispatcher sInstance;
	
	public static void init(){
		if(sInstance == null){
			sInstance = new EventDispatcher();
		}
	}
	
}
