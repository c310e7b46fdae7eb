/*
 * Routes a checkout URL by markers in the link. A cancel clears the cross-promo views, and a gplay
 * link only ends the profile session. A submit hands the link to a LookupTask on a new thread. Any
 * other link is looked up as a string: when found it is shown in a new enabled view, otherwise a
 * transition is posted. handleRedirect returns null on every path.
 */
package calsalio.quadbikespro.wrap;

import com.solsalor.shared.ui.View;

import java.util.List;

public class CheckoutRedirectHandler extends
    com.solsalor.wrapper3.WrapperComponent {

  final ContentFetcher strings;

  public CheckoutRedirectHandler(ContentFetcher strings) {
    this.strings = strings;
  }

  private String lookupString(String name) {
    String view = strings.fetch(name);
    // A null first fetch is retried once with the same name; if the retry is also null, the caller
    // gets null.
    return view == null ? strings.fetch(name) : view;
  }

  public List handleRedirect(UrlMessage urlMessage)
      throws com.solsalor.shared.ServiceException {
    // Opened here and closed with onStop() on every path except the submit branch, whose background
    // task takes over.
    responseHandler.getProfiles().onStart();
    String link = urlMessage.url;
    // The checks run in order, so a link carrying both doCancel= and doSubmit= counts as a cancel,
    // and a gplay link is never submitted.
    if (link.indexOf("doCancel=") != -1) {
      wrapper.getCrossPromo().clear();
      responseHandler.getProfiles().onStop();
    } else if (link.startsWith("gplay")) {
      responseHandler.getProfiles().onStop();
    } else if (link.indexOf("doSubmit=") != -1) {
      new Thread(new LookupTask(this, link)).start();
    } else {
      // The whole URL is the lookup name.
      String view = lookupString(link);
      if (view != null) {
        ViewTransitionAction viewChangeEvent = ServiceFactory.create().getPreferences().getTopScreen().getSession().withNoBars().stop().getChild().getLeftScreen().getItem2(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.X).getPayload().getMetadata().getData();
        responseHandler.getEventBus().post(viewChangeEvent);
        View child = new View(
            com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.X, view, 0);
        child.setEnabled(true);
        wrapper.getCrossPromo().createView(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.an,
            child, false);
      } else {
        ViewTransitionAction viewChangeEvent = ServiceFactory.create().getPreferences().getTopScreen().getSession().withNoBars().stop().getChild().getLeftScreen().getItem2(com.solsalor.shared.bbef51df33b347129b7e5078d33680b3.Y).getPayload().getMetadata().getData();
        responseHandler.getEventBus().post(viewChangeEvent);
      }
      responseHandler.getProfiles().onStop();
    }
    return null;
  }

  @Override
  public List queryAll(com.solsalor.shared.Envelope message)
      throws com.solsalor.shared.ServiceException {
    return handleRedirect((UrlMessage) message);
  }
}
