package warrior;

import android.content.Context;
import android.os.CountDownTimer;

import com.android.installreferrer.api.InstallReferrerClient;

/**
 * Ticks every 10 s for up to 50 s. Connection attempts happen only while
 * SharedState.referrerAttempts is 2 or less, and they stop once SharedState.referrerRead marks the
 * referrer as read.
 */
public final class ReferrerTimer extends CountDownTimer {

    public final Context context;

    public ReferrerTimer(Context context) {
        super(50000, 10000);
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (SharedState.referrerRead) {
            return;
        }
        SharedState.referrerAttempts++;
        if (SharedState.referrerAttempts <= 2) {
            try {
                if (SharedState.referrerRead) {
                    return;
                }
                // The client is built once and reused for later attempts.
                if (SharedState.referrerClient == null) {
                    SharedState.referrerClient = InstallReferrerClient.newBuilder(context).build();
                }
                SharedState.referrerClient.startConnection(new ReferrerListener(context));
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onFinish() {
    }
}
