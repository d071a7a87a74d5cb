/*
 * Holds one shared ImmediateExecutor, created when the class loads.
 */
package tasks;

import direct.ImmediateExecutor;

public class TaskExecutors {
    public static final ImmediateExecutor IMMEDIATE = new ImmediateExecutor();
}
