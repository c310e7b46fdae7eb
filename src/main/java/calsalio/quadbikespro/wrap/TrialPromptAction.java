package calsalio.quadbikespro.wrap;

import com.solsalor.shared.Keys;
import com.solsalor.shared.ServiceException;
import com.solsalor.shared.Version;
import com.solsalor.shared.ui.Text;
import com.solsalor.shared.ui.View;

public class TrialPromptAction extends BaseWrapper {
    // Replaces the ${from} placeholder in the message view's text with ${to}
    private void swapPlaceholder(Integer from, Integer to) {
        View view = this.session.findView(Keys.MESSAGE_TEXT);
        view.setText(view.getText().replace(new StringBuilder().append("${").append(from).append("}").toString(), new StringBuilder().append("${").append(to).append("}").toString()));
    }

    @Override
    public Version getVersion() {
        return Version.V3_0_0;
    }

    @Override
    public Integer getCount() {
        // A missing or empty prompt message means no prompt is shown at all.
        Text promptMessage = this.session.findTextById(Keys.PROMPT_MESSAGE);
        // put supplies ON as the default when no ALLOW_SKIP flag is stored, so skipping is allowed
        // unless it is configured otherwise.
        FlagValue allowSkipPrompt = this.store.put(Keys.ALLOW_SKIP, FlagValue.ON);
        boolean useSkipPress = allowSkipPrompt.getEnabled();
        Integer count;
        if ((promptMessage == null) || (promptMessage.getText().length() <= 0)) {
            count = Keys.NO_PROMPT_STATE;
        } else {
            String okMessage = this.session.findTextById(Keys.OK_MESSAGE).getText();
            boolean wasActivated = this.store.get(Keys.WAS_ACTIVATED).getEnabled();
            // With no OK message and a prior activation, the secondary placeholder is turned back
            // into the primary one; otherwise primary becomes secondary. Running this again on the
            // same text therefore does nothing further.
            if ((okMessage.length() == 0) && (wasActivated)) {
                swapPlaceholder(Keys.SECONDARY_PLACEHOLDER, Keys.PRIMARY_PLACEHOLDER);
            } else {
                swapPlaceholder(Keys.PRIMARY_PLACEHOLDER, Keys.SECONDARY_PLACEHOLDER);
            }
            try {
                // If building or dispatching the prompt fails, the exception is dropped and the
                // method still reports the prompt as shown.
                ViewTransitionAction transition = ServiceFactory.create().getPayments().getSession().withNoBars().setEnabled(useSkipPress).getChild().getExtraScreen().getItem2(Keys.TITLE_TEXT).getPayload().getMetadata().getItem2(Keys.MESSAGE_TEXT).getItem(Keys.OK_ACTION).getData();
                this.service.post(transition);
            } catch (ServiceException ignored) {

            }
            // Returned whether or not the dispatch succeeded.
            count = Keys.PROMPT_SHOWN_STATE;
        }
        return count;
    }

    public Integer getDefaultTrialState() {
        return Keys.DEFAULT_TRIAL_STATE;
    }
}
