package com.zennora.open.sec;

/**
 * Default uncaught exception handler that reports crashes to the event tracker.
 */
final class CrashHandler implements Thread.UncaughtExceptionHandler {
	
	/**
	 * The previous handler.
	 */
	private Thread.UncaughtExceptionHandler previousHandler;

	/** The reporter. */
	private EventTracker reporter;

	/**
	 * Instantiates a new crash handler.
	 *
	 * @param reporter the reporter
	 */
	public CrashHandler(EventTracker reporter) {
		super();
		this.reporter = reporter;
		// The handler installs itself as the process default and keeps the one it replaced, so
		// crashes can be passed on.
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		if (current == this) {
			return;
		}
		this.previousHandler = current;
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Thread.UncaughtExceptionHandler#uncaughtException(java.lang.Thread,
	 * java.lang.Throwable)
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// A tracking failure is logged and still lets the crash reach the previous handler.
		try {
			reporter.track("APP_CRASH");
		} catch (Throwable e) {
			GlobalTaskScheduler.logger.d(e);
		}
		// Pass on to the previous handler unless it is the current default handler.
		if(this.previousHandler != null && previousHandler != Thread.getDefaultUncaughtExceptionHandler()) {
			this.previousHandler.uncaughtException(thread, ex);
		}
	}
}
