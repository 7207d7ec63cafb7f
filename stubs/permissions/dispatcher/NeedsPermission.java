package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the PermissionsDispatcher library's annotation (this app's own small version):
 * marks the method that needs the permissions; it runs once they are granted. The matching dispatcher class is written by hand here, not generated.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface NeedsPermission {

    /** The permissions, e.g. Manifest.permission.CAMERA. */
    String[] value();
}
