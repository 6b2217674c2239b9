package warrior;

import android.content.Context;
import android.os.CountDownTimer;

import com.android.installreferrer.api.InstallReferrerClient;

/**
 * Ticks every 10 s for up to 50 s. Connection attempts happen only while dungeon.loot is 2 or
 * less, and they stop once dungeon.boss_2 marks the referrer as read.
 */
public final class ReferrerTimer extends CountDownTimer {

    public final Context context;

    public ReferrerTimer(Context context) {
        super(50000, 10000);
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (dungeon.boss_2) {
            return;
        }
        dungeon.loot++;
        Context context = this.context;
        if (dungeon.loot <= 2) {
            try {
                if (dungeon.boss_2) {
                    return;
                }
                // The client is built once and reused for later attempts.
                if (dungeon.quest == null) {
                    dungeon.quest = InstallReferrerClient.newBuilder(context).build();
                }
                dungeon.quest.startConnection(new ReferrerListener(context));
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onFinish() {
    }
}
