/*
 * A Runnable that CpsHandler posts to finish its activity.
 */
package com.qihoo.gamead.lightapp.activity;

class FinishTask implements Runnable {

	final CpsHandler handler;

	FinishTask(CpsHandler handler){
		this.handler = handler;
	}
	@Override
	public void run() {

		handler.activity.finish();

	}

}
