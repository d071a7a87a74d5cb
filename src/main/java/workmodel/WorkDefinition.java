/*
 * Names one unit of work by its id and the worker class to run.
 */
package workmodel;

public class WorkDefinition {
    public String id;
    public String workerClassName;
}
