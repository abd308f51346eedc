package apiinternal;

/** One call to the remote location service: accept(client, task) sends it and completes the task. */
public interface RemoteCall {

    void accept(Object client, Object task);
}
