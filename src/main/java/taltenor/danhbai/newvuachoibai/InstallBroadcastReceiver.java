/*
 * A broadcast receiver whose onReceive is empty, so every delivered intent is ignored.
 */
package taltenor.danhbai.newvuachoibai;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallBroadcastReceiver extends BroadcastReceiver {

	  @Override
	  public void onReceive(Context context, Intent intent) {
	  }
}
