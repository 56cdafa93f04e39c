/*
 * Installs a process-wide handler that clears the demo status in Configs on any uncaught
 * exception, then passes the crash on to the previous default handler.
 */
package com.briderio.converteranpro;

import java.lang.Thread.UncaughtExceptionHandler;

class ErrorHandler implements UncaughtExceptionHandler {
    private UncaughtExceptionHandler defaultHandler = null;

    static void init() {
        ErrorHandler newHandler = new ErrorHandler();
        // Kept so the crash still reaches the previous handler.
        newHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(newHandler);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Configs configs = new Configs(MainApplication.getInstance().getApplicationContext());
        configs.removeDemoStatus();
        defaultHandler.uncaughtException(thread, ex);
    }
}
