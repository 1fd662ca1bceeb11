// Stand-in for the game engine's settings: the key=value lines of config.ini.
package layaair.game.config;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class config {
    private static final String TAG = "config";
    private static config sInstance;

    private final Properties mProperties = new Properties();
    /** From the key CheckNetwork; on unless it is 0. */
    public boolean m_bCheckNetwork = true;

    public static synchronized config GetInstance() {
        if (sInstance == null) {
            sInstance = new config();
        }
        return sInstance;
    }

    /** Replaces the settings with the stream's lines; a null stream leaves none. */
    public void init(InputStream inputStream) {
        mProperties.clear();
        if (inputStream != null) {
            try (InputStream in = inputStream) {
                mProperties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (IOException e) {
                Log.e(TAG, "read failed: " + e.getMessage());
            }
        }
        m_bCheckNetwork = !"0".equals(getProperty("CheckNetwork", "1"));
    }

    public String getProperty(String key, String def) {
        return mProperties.getProperty(key, def);
    }
}
