/*
 * Defines how to show help and registration pages from program properties.
 */
package com.obvovik.help;

import java.util.Properties;

public interface HelpDisplay {
    public abstract void showHelp(Properties props);
    public abstract void showRegistrationPage(Properties props);
}
