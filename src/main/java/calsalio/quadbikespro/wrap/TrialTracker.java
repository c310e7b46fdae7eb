/*
 * Decides whether a trial or premium access is active from entries in the RecordStore returned by
 * the context's getLayoutFactory. isTrialActive first runs resetOnAccountChange, which zeroes the
 * trial counters when the stored account id differs from the navigator's. It then reads four trial
 * entries, computes the result, writes three of them back and calls rollbackTransaction.
 * isPremiumUnlocked opens a transaction and grants access from the billing flag or either
 * days-left counter, falling back to the remaining trial time.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Keys;
import com.solsalor.util.StringUtil;

public class TrialTracker {

    private final AppModule context;
    final RecordStore store;

    public TrialTracker(AppModule context) {
        this.context = context;
        this.store = context.getLayoutFactory();
    }

    public boolean isTrialActive() throws ClientException {
        resetOnAccountChange();
        IntLongPair startTime = store.put(Keys.TRIAL_START_TIME, IntLongPair.EMPTY);
        TypedId daysLeft = store.put(Keys.TRIAL_DAYS_LEFT, TypedId.NONE);
        IntLongPair nextTime = store.put(Keys.TRIAL_NEXT_TIME, IntLongPair.EMPTY);
        IntLongPair timeLeft = store.put(Keys.TRIAL_TIME_LEFT, IntLongPair.EMPTY);

        long startTimeValue = startTime.getTimestamp().longValue();
        int daysLeftValue = daysLeft.getValue().intValue();
        long nextTimeValue = nextTime.getTimestamp().longValue();
        long timeLeftValue = timeLeft.getTimestamp().longValue();

        boolean trialActive;
        // A days-left value of 6 returns false at once and writes nothing back.
        if (daysLeftValue == 6) {
            trialActive = false;
        } else {
            if (daysLeftValue > 0) {
                long now = System.currentTimeMillis();
                // While days remain, timeLeft counts seconds from startTime. For example, a start
                // of 1,000,000 ms with timeLeft 3600 stays active until now passes 4,600,000 ms.
                // Activity also needs now past nextTime, unless daysLeft is 5.
                trialActive = ((now > nextTimeValue) || (daysLeftValue == 5)) && ((startTimeValue + timeLeftValue * 1000L) > now);
                // nextTime moves to now on every call in this branch, whether active or not.
                nextTimeValue = now;
            } else if (timeLeftValue > 0) {
                trialActive = true;
                timeLeftValue--;
            } else {
                trialActive = false;
            }
            // An inactive result clears both counters, so later calls stay inactive until they are
            // set again.
            if (!trialActive) {
                daysLeftValue = 0;
                timeLeftValue = 0L;
            }
            store.register(new TypedId(Keys.TRIAL_DAYS_LEFT, Integer.valueOf(daysLeftValue)));
            store.register(new IntLongPair(Keys.TRIAL_NEXT_TIME, Long.valueOf(nextTimeValue)));
            store.register(new IntLongPair(Keys.TRIAL_TIME_LEFT, Long.valueOf(timeLeftValue)));
            store.rollbackTransaction();
        }
        return trialActive;
    }

    void resetOnAccountChange() {
        CodedString oldAccountItem = store.put(Keys.ACCOUNT_ID, CodedString.EMPTY);
        String oldAccount = oldAccountItem.getText();
        String currentAccount = context.getNavigator().getAccountId();
        if (!oldAccount.equals(currentAccount)) {
            store.register(new TypedId(Keys.TRIAL_DAYS_LEFT, Integer.valueOf(0)));
            store.register(new IntLongPair(Keys.TRIAL_TIME_LEFT, Long.valueOf(0)));
            // An empty current account is not stored, so the stored id keeps differing and the
            // reset repeats on each call.
            if (StringUtil.isNotEmpty(currentAccount)) {
                store.register(new CodedString(Keys.ACCOUNT_ID, currentAccount));
            }
        }
    }

    public boolean isPremiumUnlocked() {
        boolean unlocked;
        try {
            store.beginTransaction();
            FlagValue billingUnlocked = store.put(Keys.BILLING_UNLOCKED, FlagValue.OFF);
            boolean billingUnlockedValue = billingUnlocked.getEnabled();
            TypedId daysLeft = store.put(Keys.DAYS_LEFT, TypedId.NONE);
            int daysLeftValue = daysLeft.getValue().intValue();
            TypedId daysLeftNetwork = store.put(Keys.DAYS_LEFT_NETWORK, TypedId.NONE);
            int daysLeftNetworkValue = daysLeftNetwork.getValue().intValue();
            // Only when all three sources are off does a positive trial time set the billing flag,
            // which is then stored.
            if (!billingUnlockedValue && (daysLeftValue == 0) && (daysLeftNetworkValue == 0)) {
                IntLongPair trial = store.put(Keys.TRIAL_TIME_LEFT, IntLongPair.EMPTY);
                billingUnlockedValue = trial.getTimestamp().longValue() > 0;
                store.register(new FlagValue(Keys.BILLING_UNLOCKED, Boolean.valueOf(billingUnlockedValue)));
            }
            unlocked = billingUnlockedValue || (daysLeftValue > 0) || (daysLeftNetworkValue > 0);
        } catch (Exception e) {
            unlocked = false;
        }
        return unlocked;
    }

}
