// Stand-in for the AppLog SDK (com.apm.applog), which is not part of this build: the logger an app
// hands to AppLogger.
package com.apm.applog;

public interface ILogger {
    void log(String message, Throwable t);
}
