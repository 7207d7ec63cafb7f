package permissions.dispatcher;

/**
 * Stand-in for the PermissionsDispatcher library's request (this app's own small version): handed
 * to a rationale method, which calls proceed() to ask the system or cancel() to give up.
 */
public interface PermissionRequest {

    void proceed();

    void cancel();
}
