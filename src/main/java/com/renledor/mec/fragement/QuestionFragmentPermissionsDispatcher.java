/*
 * Gates three QuestionFragment actions (showing the camera, opening a file picker, showing a
 * chooser) behind Android runtime permissions, using the PermissionsDispatcher helper utilities.
 * Each ...WithCheck method runs the action at once if the permission is already held. Otherwise it
 * either gives the fragment a PermissionRequest so it can explain the need first, or asks the
 * system directly with a request code. The fragment must forward its onRequestPermissionsResult
 * callback here with that code, so the answer is mapped back to the action or to a denied or
 * never-ask message. The pending request objects hold the fragment only through weak references.
 */
package com.renledor.mec.fragement;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class QuestionFragmentPermissionsDispatcher {

    /**
     * Request codes tell onRequestPermissionsResult which action a system answer belongs to, so
     * the three values must stay distinct.
     */
    private static final int REQUEST_SHOWCAMERA = 0;

    private static final int REQUEST_OPENFILEPICKER = 1;

    private static final int REQUEST_SHOWCHOOSER = 2;

    private static final String[] PERMISSION_SHOWCAMERA = new String[] {"android.permission.CAMERA"};

    /**
     * The file picker and the chooser ask for the same storage permission but keep separate arrays
     * and codes, so a grant resumes whichever action asked.
     */
    private static final String[] PERMISSION_OPENFILEPICKER = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

    private static final String[] PERMISSION_SHOWCHOOSER = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

    private QuestionFragmentPermissionsDispatcher() {
    }

    /**
     * There are three outcomes. If the permission is held, showCamera runs immediately. If the
     * system advises a rationale (the user denied before without choosing never ask), the fragment
     * gets a ShowCameraPermissionRequest to proceed or cancel. Otherwise the system dialog opens,
     * and the answer arrives later in onRequestPermissionsResult under REQUEST_SHOWCAMERA.
     */
    static void showCameraWithCheck(QuestionFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWCAMERA)) {
            target.showCamera();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_SHOWCAMERA)) {
                target.showRationaleForCamera(new ShowCameraPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
            }
        }
    }

    /**
     * Same flow as showCameraWithCheck but for storage; the rationale method is shared with
     * showChooserWithCheck, and only the request object passed to it differs.
     */
    static void openFilePickerWithCheck(QuestionFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENFILEPICKER)) {
            target.openFilePicker();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_OPENFILEPICKER)) {
                target.showRationaleForExteranalStorage(new OpenFilePickerPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_OPENFILEPICKER, REQUEST_OPENFILEPICKER);
            }
        }
    }

    static void showChooserWithCheck(QuestionFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWCHOOSER)) {
            target.showChooser();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_SHOWCHOOSER)) {
                target.showRationaleForExteranalStorage(new ShowChooserPermissionRequest(target));
            } else {
                target.requestPermissions(PERMISSION_SHOWCHOOSER, REQUEST_SHOWCHOOSER);
            }
        }
    }

    /**
     * The fragment passes in the code it gave requestPermissions. Codes not listed reach default
     * and are ignored, so answers to the fragment's other permission requests are left untouched.
     */
    static void onRequestPermissionsResult(QuestionFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWCAMERA:
                // When the target SDK is under 23, the permission is re-checked directly instead
                // of trusting grantResults. If it is missing, the denial message is shown and the
                // inner break leaves the switch before grantResults is read.
                if ((PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils
                        .hasSelfPermissions(target.getActivity(), PERMISSION_SHOWCAMERA))) {
                    target.showDeniedForCamera();
                    break;
                }
                // verifyPermissions requires every entry to be granted before the action runs.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showCamera();
                } else {
                    // After a denial, no rationale being advised means the user chose never ask
                    // again, so the never-ask message replaces the plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(),
                        PERMISSION_SHOWCAMERA)) {
                        target.showNeverAskForCamera();
                    } else {
                        target.showDeniedForCamera();
                    }
                }
                break;
            case REQUEST_OPENFILEPICKER:
                if ((PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils
                        .hasSelfPermissions(target.getActivity(), PERMISSION_OPENFILEPICKER))) {
                    target.showDeniedForReadExteranalStorage();
                    break;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openFilePicker();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(),
                        PERMISSION_OPENFILEPICKER)) {
                        target.showNeverAskForExteranalStorage();
                    } else {
                        target.showDeniedForReadExteranalStorage();
                    }
                }
                break;
            case REQUEST_SHOWCHOOSER:
                if ((PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils
                        .hasSelfPermissions(target.getActivity(), PERMISSION_SHOWCHOOSER))) {
                    target.showDeniedForReadExteranalStorage();
                    break;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showChooser();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(),
                        PERMISSION_SHOWCHOOSER)) {
                        target.showNeverAskForExteranalStorage();
                    } else {
                        target.showDeniedForReadExteranalStorage();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handed to the fragment's rationale method; the UI calls proceed to re-issue the system
     * request or cancel to report denial. The weak reference keeps a lingering rationale dialog
     * from holding the fragment in memory, and both methods do nothing once the fragment has been
     * collected.
     */
    private static final class ShowCameraPermissionRequest implements PermissionRequest {

        private final WeakReference<QuestionFragment> weakTarget;

        private ShowCameraPermissionRequest(QuestionFragment target) {
            this.weakTarget = new WeakReference<QuestionFragment>(target);
        }

        @Override
        public void proceed() {
            QuestionFragment target = weakTarget.get();
            if (target == null) return;
            // Uses the same code as the direct request, so the answer lands in the
            // REQUEST_SHOWCAMERA branch.
            target.requestPermissions(PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
        }

        @Override
        public void cancel() {
            QuestionFragment target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForCamera();
        }
    }

    /**
     * Storage counterpart of ShowCameraPermissionRequest; proceed goes through
     * REQUEST_OPENFILEPICKER, so a grant reopens the file picker.
     */
    private static final class OpenFilePickerPermissionRequest implements PermissionRequest {

        private final WeakReference<QuestionFragment> weakTarget;

        private OpenFilePickerPermissionRequest(QuestionFragment target) {
            this.weakTarget = new WeakReference<QuestionFragment>(target);
        }

        @Override
        public void proceed() {
            QuestionFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_OPENFILEPICKER, REQUEST_OPENFILEPICKER);
        }

        @Override
        public void cancel() {
            QuestionFragment target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForReadExteranalStorage();
        }
    }

    /**
     * Proceed goes through REQUEST_SHOWCHOOSER, so a grant reopens the chooser; cancel shows the
     * same storage denial as the file picker.
     */
    private static final class ShowChooserPermissionRequest implements PermissionRequest {

        private final WeakReference<QuestionFragment> weakTarget;

        private ShowChooserPermissionRequest(QuestionFragment target) {
            this.weakTarget = new WeakReference<QuestionFragment>(target);
        }

        @Override
        public void proceed() {
            QuestionFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_SHOWCHOOSER, REQUEST_SHOWCHOOSER);
        }

        @Override
        public void cancel() {
            QuestionFragment target = weakTarget.get();
            if (target == null) return;
            target.showDeniedForReadExteranalStorage();
        }
    }
}
