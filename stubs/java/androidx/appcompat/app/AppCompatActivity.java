// Stand-in for androidx.appcompat's AppCompatActivity: appcompat is served only as an AAR that
// Maven can't put on a class path. The screens use only what android.app.Activity gives.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * An empty Activity subclass, unlike appcompat's AppCompatActivity, which adds getSupportActionBar
 * and requires an AppCompat theme.
 */
public class AppCompatActivity extends Activity {
}
