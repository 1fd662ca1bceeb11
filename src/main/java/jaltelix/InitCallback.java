/*
 * No-argument callback that MainActivity passes to VivoSDKHelper.waitSDKInitFinished so ad
 * creation can run later.
 */
package jaltelix;

public interface InitCallback {
    void done();
}
