// Stand-in for the game engine: no script runs and nothing is rendered. It keeps the proxy, the
// options and its lifecycle state, and shows one full-screen placeholder view of a solid colour.
package layaair.game.Market;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;

public class GameEngine implements IPlugin {
    private static final String TAG = "GameEngine";

    private final Context mContext;
    private IPluginRuntimeProxy mProxy;
    private final Map<String, String> mOptions = new HashMap<>();
    private View mView;
    private String mState = "created";

    public GameEngine(Context context) {
        mContext = context;
    }

    @Override
    public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
        mProxy = proxy;
    }

    @Override
    public void game_plugin_set_option(String key, String value) {
        mOptions.put(key, value);
    }

    @Override
    public void game_plugin_init(int threadMode) {
        mView = new View(mContext);
        mView.setBackgroundColor(Color.rgb(0x1E, 0x3A, 0x5F));
        mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setState("running");
        Log.i(TAG, "init, thread mode " + threadMode + ", options " + mOptions);
    }

    @Override
    public View game_plugin_get_view() {
        return mView;
    }

    @Override
    public void game_plugin_onPause() {
        setState("paused");
    }

    @Override
    public void game_plugin_onResume() {
        setState("running");
    }

    @Override
    public void game_plugin_onDestory() {
        setState("destroyed");
    }

    private void setState(String state) {
        mState = state;
        Log.i(TAG, mState);
    }
}
