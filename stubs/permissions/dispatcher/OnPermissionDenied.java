package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the PermissionsDispatcher library's annotation (this app's own small version):
 * marks the method called when the permissions are denied. The matching dispatcher class is written by hand here, not generated.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnPermissionDenied {

    /** The permissions, e.g. Manifest.permission.CAMERA. */
    String[] value();
}
