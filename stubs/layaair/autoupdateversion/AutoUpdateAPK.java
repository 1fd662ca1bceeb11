// Stand-in for the game engine's update check: no update server is reached, so it always reports
// 1 (nothing newer), on the main thread, as a finished check would.
package layaair.autoupdateversion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.ValueCallback;

public class AutoUpdateAPK {
    public AutoUpdateAPK(Context context, final ValueCallback<Integer> callback) {
        Log.i("AutoUpdateAPK", "no update server: nothing newer");
        new Handler(Looper.getMainLooper()).post(() -> callback.onReceiveValue(1));
    }
}
