/*
 * Runs a wrapper's startup flow. The constructor registers message types, handler objects and step
 * classes with the service registry. Later, a login result decides between running an action
 * sequence and posting a message that opens a view. Purchase, visibility and language state lives
 * in the record store held as settings, and every decision here reads that store. A sequence
 * instantiates the step class bound to an action id, dispatches it, and takes the next action id
 * from the step's count until SEQUENCE_END. When nothing is purchased, buildChoiceList picks a
 * language either from the getMcc value or from stored state, and may render an HTML language
 * selection page from text templates.
 */
package com.solsalor.wrapper3.flow;

import android.os.Looper;

import calsalio.quadbikespro.wrap.BooleanFlagMessage;
import calsalio.quadbikespro.wrap.EmptyMessage;
import calsalio.quadbikespro.wrap.StartTrialHandler;
import calsalio.quadbikespro.wrap.RefreshHandler;
import calsalio.quadbikespro.wrap.RedirectMessage;
import calsalio.quadbikespro.wrap.ServiceFactory;
import calsalio.quadbikespro.wrap.PurchaseQueryCommand;
import calsalio.quadbikespro.wrap.PurchaseCheckMessage;
import calsalio.quadbikespro.wrap.ResultDescriptor;
import calsalio.quadbikespro.wrap.PurchaseCheckHandler;
import calsalio.quadbikespro.wrap.ItemIdsMessage;
import calsalio.quadbikespro.wrap.ConsumeHandler;
import calsalio.quadbikespro.wrap.ToggleHandler;
import calsalio.quadbikespro.wrap.NoPayloadMessage;
import calsalio.quadbikespro.wrap.TrialStarter;
import calsalio.quadbikespro.wrap.ScoreRecord;
import calsalio.quadbikespro.wrap.ChargeRequestHandler;
import calsalio.quadbikespro.wrap.NavigationCommandHandler;
import calsalio.quadbikespro.wrap.CheckoutRedirectHandler;
import calsalio.quadbikespro.wrap.ValueResolver;
import calsalio.quadbikespro.wrap.FlagValue;
import calsalio.quadbikespro.wrap.ListPayload;
import calsalio.quadbikespro.wrap.CacheFlushListProvider;
import calsalio.quadbikespro.wrap.DialogAction;
import calsalio.quadbikespro.wrap.ViewRefresher;
import calsalio.quadbikespro.wrap.StringPayload;
import calsalio.quadbikespro.wrap.ListRequestHandler;
import calsalio.quadbikespro.wrap.ContentListProvider;
import calsalio.quadbikespro.wrap.RefreshRequest;
import calsalio.quadbikespro.wrap.CacheFlushList;
import calsalio.quadbikespro.wrap.ProgressCommandHandler;
import calsalio.quadbikespro.wrap.ContentFetcher;
import calsalio.quadbikespro.wrap.AppModule;
import calsalio.quadbikespro.wrap.SequenceIdMessage;
import calsalio.quadbikespro.wrap.RecordStore;
import calsalio.quadbikespro.wrap.StringListAction;
import calsalio.quadbikespro.wrap.ClientException;
import calsalio.quadbikespro.wrap.NoOpFlowAction;
import calsalio.quadbikespro.wrap.ListQueryWrapper;
import calsalio.quadbikespro.wrap.CountedPurchaseAction;
import calsalio.quadbikespro.wrap.DeliveryResultAction;
import calsalio.quadbikespro.wrap.ShowViewAction;
import calsalio.quadbikespro.wrap.NoPayloadMessage2;
import calsalio.quadbikespro.wrap.ViewTransitionAction;
import calsalio.quadbikespro.wrap.PurchaseRequest2;
import calsalio.quadbikespro.wrap.ActionUriHandler;
import calsalio.quadbikespro.wrap.RequestHandler;
import calsalio.quadbikespro.wrap.AlternateActionHandler;
import calsalio.quadbikespro.wrap.TrialTracker;
import calsalio.quadbikespro.wrap.SequenceAction;
import calsalio.quadbikespro.wrap.VersionedRecord;
import calsalio.quadbikespro.wrap.TrialRecord;
import calsalio.quadbikespro.wrap.NoopPayload;
import calsalio.quadbikespro.wrap.LayoutSpec;
import calsalio.quadbikespro.wrap.ConfigLoadTask;
import calsalio.quadbikespro.wrap.ProductPurchaseRecorder;
import calsalio.quadbikespro.wrap.ScoreRecord2;
import calsalio.quadbikespro.wrap.ViewLayoutController;
import calsalio.quadbikespro.wrap.CodedString;
import calsalio.quadbikespro.wrap.PinCodeMessage;
import calsalio.quadbikespro.wrap.GameStartup;
import calsalio.quadbikespro.wrap.ResourceLookup;
import calsalio.quadbikespro.wrap.SaveRecord;
import calsalio.quadbikespro.wrap.UrlRequest;
import calsalio.quadbikespro.wrap.SaveRecord2;
import calsalio.quadbikespro.wrap.SessionRecord;
import calsalio.quadbikespro.wrap.ConnectionStateTask;
import calsalio.quadbikespro.wrap.LifecycleEvent;
import calsalio.quadbikespro.wrap.NoDataRecord;
import calsalio.quadbikespro.wrap.NetworkStatusWrapper;
import calsalio.quadbikespro.wrap.ActivationRequest;
import calsalio.quadbikespro.wrap.ShowViewDispatcher;
import calsalio.quadbikespro.wrap.OpenViewResultAction;
import calsalio.quadbikespro.wrap.RefreshCommand;
import calsalio.quadbikespro.wrap.EmptyMessage2;
import calsalio.quadbikespro.wrap.InfoMessage;
import calsalio.quadbikespro.wrap.TextBundlePacket;
import calsalio.quadbikespro.wrap.ExitHandler;
import calsalio.quadbikespro.wrap.PurchaseWrapper;
import calsalio.quadbikespro.wrap.ApplicationSetupHandler;
import calsalio.quadbikespro.wrap.IntPair;
import calsalio.quadbikespro.wrap.LicenseRecord;
import calsalio.quadbikespro.wrap.StringPayload2;
import calsalio.quadbikespro.wrap.ViewUrlHandler;
import calsalio.quadbikespro.wrap.BillingRequestHandler;
import calsalio.quadbikespro.wrap.TypedId;
import calsalio.quadbikespro.wrap.ProductMessage;
import calsalio.quadbikespro.wrap.TrialPromptAction;
import calsalio.quadbikespro.wrap.ActivationTask;

import com.solsalor.shared.VersionedCounter;
import com.solsalor.shared.Version;
import com.solsalor.shared.Constants;
import com.solsalor.shared.ServiceException;
import com.solsalor.shared.ServiceHost;
import com.solsalor.shared.Envelope;
import com.solsalor.shared.Platform2;
import com.solsalor.shared.flow.SimpleProductInfo;
import com.solsalor.shared.ui.View;
import com.solsalor.wrapper3.ContextCallbackAdapter;
import com.solsalor.wrapper3.WrapperServices;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only final references to shared services; all flow state is kept in the settings store and
 * the registry, so instances carry no per-call state of their own.
 */
public class Flow {
    private static final String TAG = "FlexionAW3-" + Flow.class.getSimpleName();

    /**
     * Token that marks where the generated link HTML goes inside the page template; it appears
     * there as ${PH_ML_O_B}.
     */
    public static final String PLACEHOLDER_TOKEN = "PH_ML_O_B";
    /**
     * Pattern.LITERAL makes "$", "{" and "}" match as plain characters, so this finds the exact
     * text ${PH_ML_O_B} rather than treating it as regex syntax.
     */
    private static final Pattern PLACEHOLDER_PATTERN = Pattern.compile(
            "${" + PLACEHOLDER_TOKEN + "}", 
            Pattern.LITERAL);
    /**
     * Literal ${href} marker in the link template, replaced by the generated action URI for each
     * language.
     */
    private static Pattern HREF_PATTERN = Pattern.compile(
            "${" + "href" + "}", 
            Pattern.LITERAL);
    /**
     * Literal ${text} marker in the link template, replaced by each language's display label after
     * the href has been filled in.
     */
    private static Pattern TEXT_PATTERN = Pattern.compile(
            "${" + "text" + "}", 
            Pattern.LITERAL);
    
    /**
     * Source of the navigator, view factory, event bus and the layout factory that supplies
     * settings.
     */
    private final AppModule session;
    private final WrapperServices provider;
    /**
     * Record store taken from session.getLayoutFactory(); the purchase, visibility, language and
     * choice flags are all read and written here.
     */
    private final RecordStore settings;
    /**
     * Registry taken from session.getSettings(); createStep dispatches through
     * session.getSettings() as well, so lookups and dispatch go to the same object.
     */
    private final ServiceHost registry;
    /**
     * Consulted by handleLoginResult for the trial state when no purchase is recorded.
     */
    private final TrialTracker authenticator;
    /**
     * Compared against language entry texts to recognise the entry that holds the default code.
     */
    private static String DEFAULT_LANGUAGE_CODE = "000";
    

    public Flow(final AppModule session, final WrapperServices provider,
                final TrialTracker authenticator) {
        this.session = session;
        this.provider = provider;
        this.settings = session.getLayoutFactory();
        this.authenticator = authenticator;
        registry = session.getSettings();
        
        // Must stay after the registry field is assigned, because registerModules binds everything
        // through it; a Flow is fully wired as soon as it is constructed.
        registerModules();
    }

    
    /**
     * Splices content into the template at the first ${PH_ML_O_B}: text before the match, then
     * content, then text after it. For example, template "a${PH_ML_O_B}b" and content "X" give
     * "aXb". Only the first occurrence is replaced, and a template without the token throws
     * IllegalStateException.
     */
    private String fillPlaceholder(String json, String content) {
        StringBuilder result = new StringBuilder(content);
        Matcher m = PLACEHOLDER_PATTERN.matcher(json);
        if (!m.find()) {
            throw new IllegalStateException();
        }
        // The prefix is inserted at the front of the builder that already holds content; the
        // suffix is appended next, which keeps the order prefix, content, suffix.
        result.insert(0, json.substring(0, m.start()));
        result.append(json.substring(m.end()));
        return result.toString();
    }
    
    /**
     * Emits one copy of the link template per LanguageDescriptor, in list order, and concatenates
     * them. Each copy's ${href} becomes an action URI with three comma-separated parts: the
     * 1-based index stored under id 285147138, the language code stored under
     * PARAM_LANGUAGE_CODE_ID, and a TYPE_SEQUENCE_ID part that starts ACTION_RESULT_DESCRIPTOR.
     */
    private String buildLinks(String template, List languages) {
        // Generate links.
        StringBuilder linksHtml = new StringBuilder();
        Iterator it = languages.iterator();
        while (it.hasNext()) {
            LanguageDescriptor language = (LanguageDescriptor) it.next();
            int index = language.index;
            Matcher m = HREF_PATTERN.matcher(template);
            // In Matcher.replaceAll a "$" in the replacement starts a group reference, so each
            // "\\$" is needed to yield a literal "$" in the URI. The value is index + 1: a
            // descriptor with index 2 produces value=3.
            linksHtml.append(TEXT_PATTERN.matcher(m.replaceAll(
                    "action://" +
                        Constants.ACTION_HOST +
                        "\\$id=285147138" +
                        "&value=" + (index + 1) +
                        "," +
                        Constants.ACTION_HOST +
                        "\\$id=" + Constants.PARAM_LANGUAGE_CODE_ID +
                        "&value=" + language.code + 
                        "," +
                        Constants.TYPE_SEQUENCE_ID +
                        "\\$sequenceId=" + Constants.ACTION_RESULT_DESCRIPTOR)).replaceAll(
                    language.label));
        }
        return linksHtml.toString();
    }
    
    /**
     * 
     * @param languageGroups
     * @param languageIndex
     * @return list of LanguageDescriptor
     */
    private List findLanguages(final int[][] languageGroups, final int languageIndex, final String currentLanguageName) {
        // Reads the index row selected by languageIndex, so languageIndex must be less than the
        // number of groups. Each index gets its name and label texts looked up. If a name matches
        // currentLanguageName ignoring case, the list is rebuilt to hold only that language and
        // the loop stops. For example, the group {3,4,5} with a match on 4 gives [4]; with no
        // match it gives all three.
        List languages = new ArrayList();
        // Find out which languages need to be shown in case we need to show the selection page.
        int[] group = languageGroups[languageIndex];
        for (int i = 0; i < group.length; i++) {
            int index = group[i];
            String name = provider.getUserData().findTextForOrientation(Constants.TEXT_LANGUAGE_NAME, Integer.valueOf(index)).getText();
            LanguageDescriptor language = new LanguageDescriptor(this,
                    index,
                    name,
                    provider.getUserData().findTextForOrientation(Constants.TEXT_LANGUAGE_LABEL, Integer.valueOf(index)).getText());
            if (name.equalsIgnoreCase(currentLanguageName)) {
                languages = new ArrayList();
                languages.add(language);
                break;
            }
            languages.add(language);
        }
        return languages;
    }
    
    /**
     * bindWithQuery ties a type id to a message class and a handler instance. bind ties an action
     * id to a class that createStep instantiates later. Registration happens once, from the
     * constructor.
     */
    private void registerModules() {
        // Each of the eleven record types here gets its own new PurchaseQueryCommand instance
        // rather than sharing one.
        registry.bindWithQuery(Constants.TYPE_LAYOUT_SPEC, LayoutSpec.class,
                new PurchaseQueryCommand());

        registry.bindWithQuery(Constants.TYPE_SAVE_RECORD, SaveRecord.class,
                new PurchaseQueryCommand());
        registry.bindWithQuery(Constants.TYPE_TRIAL_RECORD, TrialRecord.class,
                new PurchaseQueryCommand());
        registry.bindWithQuery(Constants.TYPE_SCORE_RECORD2, ScoreRecord2.class,
                new PurchaseQueryCommand());
        
        registry.bindWithQuery(Constants.TYPE_REFRESH_REQUEST, RefreshRequest.class,
                new PurchaseQueryCommand());
        registry.bindWithQuery(Constants.TYPE_LICENSE_RECORD, LicenseRecord.class,
                new PurchaseQueryCommand());
        registry.bindWithQuery(Constants.TYPE_VERSIONED_RECORD, VersionedRecord.class,
                new PurchaseQueryCommand());

        registry.bindWithQuery(Constants.TYPE_SCORE_RECORD, ScoreRecord.class,
                new PurchaseQueryCommand());
        registry.bindWithQuery(Constants.TYPE_SAVE_RECORD2, SaveRecord2.class,
                new PurchaseQueryCommand());
        registry.bindWithQuery(Constants.TYPE_COUNTED_PURCHASE, CountedPurchaseAction.class,
                new PurchaseQueryCommand());
        registry.bindWithQuery(Constants.TYPE_SESSION_RECORD, SessionRecord.class,
                new PurchaseQueryCommand());
        
        registry.bindWithQuery(Constants.TYPE_VIEW_TRANSITION, ViewTransitionAction.class,
                new ViewLayoutController());
        // This is the only handler built from the flow's own session and provider, through a
        // ContentFetcher.
        registry.bindWithQuery(Constants.TYPE_REDIRECT, RedirectMessage.class,
                new CheckoutRedirectHandler(new ContentFetcher(session,
                                                               provider)));
        registry.bindWithQuery(Constants.TYPE_URL_REQUEST, UrlRequest.class,
                new ViewUrlHandler());
        registry.bindWithQuery(Constants.TYPE_SEQUENCE_ID, SequenceIdMessage.class,
                new ProgressCommandHandler());
        registry.bindWithQuery(Constants.TYPE_SHOW_VIEW, ShowViewAction.class,
                new ShowViewDispatcher());
        registry.bindWithQuery(Constants.TYPE_EMPTY_MESSAGE2, EmptyMessage2.class,
                new ContentListProvider());
        
        registry.bindWithQuery(Constants.TYPE_NO_PAYLOAD, NoPayloadMessage.class,
                new ListQueryWrapper());
        registry.bindWithQuery(Constants.TYPE_STRING_PAYLOAD, StringPayload.class,
                new NavigationCommandHandler());
        registry.bindWithQuery(Constants.TYPE_NOOP_PAYLOAD, NoopPayload.class,
                new RefreshHandler());
        
        registry.bindWithQuery(Constants.TYPE_BOOLEAN_FLAG, BooleanFlagMessage.class,
                new ToggleHandler());
        registry.bindWithQuery(Constants.TYPE_NOOP_FLOW, NoOpFlowAction.class,
                new StartTrialHandler());
        registry.bindWithQuery(Constants.TYPE_PIN_CODE, PinCodeMessage.class,
                new ChargeRequestHandler());
        registry.bindWithQuery(Constants.TYPE_STRING_PAYLOAD2, StringPayload2.class,
                new ApplicationSetupHandler());

        registry.bindWithQuery(Constants.TYPE_EMPTY_MESSAGE, EmptyMessage.class,
                new RefreshCommand());
        
        registry.bindWithQuery(Constants.TYPE_LIST_PAYLOAD, ListPayload.class, 
                new ListRequestHandler());
        registry.bindWithQuery(Constants.TYPE_TEXT_BUNDLE, TextBundlePacket.class,
                new RequestHandler());
        registry.bindWithQuery(Constants.TYPE_VIEW_TRANSITION, ViewTransitionAction.class,
                new ViewLayoutController());
        registry.bindWithQuery(Constants.TYPE_INFO_MESSAGE, InfoMessage.class,
                new ConsumeHandler());

        registry.bindWithQuery(Constants.TYPE_ACTIVATION_REQUEST, ActivationRequest.class,
                new ActivationTask());

        registry.bindWithQuery(Constants.TYPE_CACHE_FLUSH_LIST, CacheFlushList.class,
                new CacheFlushListProvider());
        registry.bindWithQuery(Constants.TYPE_NO_DATA, NoDataRecord.class,
                new TrialStarter());
        registry.bindWithQuery(Constants.TYPE_NO_PAYLOAD2, NoPayloadMessage2.class,
                new ExitHandler());

        // The product, item-id and purchase-check handlers are bound only when the flag returned
        // for KEY_PRODUCTS_ENABLED, with FlagValue.OFF supplied, is enabled; otherwise these three
        // types get no handler.
        if (session.getLayoutFactory().put(Constants.KEY_PRODUCTS_ENABLED, FlagValue.OFF).getEnabled()) {
            registry.bindWithQuery(Constants.TYPE_PRODUCT, ProductMessage.class,
                    new ProductPurchaseRecorder());
            registry.bindWithQuery(Constants.TYPE_ITEM_IDS, ItemIdsMessage.class,
                    new StringListAction());
            
            registry.bindWithQuery(Constants.TYPE_PURCHASE_CHECK, PurchaseCheckMessage.class,
                    new PurchaseCheckHandler());
        }
        
        registry.bindWithQuery(Constants.TYPE_PURCHASE_REQUEST, PurchaseRequest2.class,
                new BillingRequestHandler());

        // Managed actions
        registry.bind(Constants.ACTION_DIALOG, DialogAction.class);
        registry.bind(Constants.ACTION_VALUE_RESOLVER, ValueResolver.class);
        registry.bind(Constants.ACTION_CONNECTION_STATE, ConnectionStateTask.class);
        registry.bind(Constants.ACTION_TRIAL_PROMPT, TrialPromptAction.class);
        registry.bind(Constants.ACTION_URI, ActionUriHandler.class);
        registry.bind(Constants.ACTION_GAME_STARTUP, GameStartup.class);
        // ACTION_VIEW_REFRESH and ACTION_RESULT_DESCRIPTOR, bound in this block, are the ids that
        // handleWrapperVisible, navigateByState and the language links start sequences with.
        registry.bind(Constants.ACTION_VIEW_REFRESH, ViewRefresher.class);
        registry.bind(Constants.ACTION_RESULT_DESCRIPTOR, ResultDescriptor.class);
        registry.bind(Constants.ACTION_NETWORK_STATUS, NetworkStatusWrapper.class);
        registry.bind(Constants.ACTION_OPEN_VIEW_RESULT, OpenViewResultAction.class);
        registry.bind(Constants.ACTION_DELIVERY_RESULT, DeliveryResultAction.class);
        registry.bind(Constants.ACTION_PURCHASE_STEP, PurchaseWrapper.class);
        registry.bind(Constants.ACTION_SEQUENCE, SequenceAction.class);
        registry.bind(Constants.ACTION_ALTERNATE, AlternateActionHandler.class);
        registry.bind(Constants.ACTION_CONFIG_LOAD, ConfigLoadTask.class);

        // Adds a sink that adapts registry callbacks to the wrapper services.
        registry.addSink(new ContextCallbackAdapter(provider));

        // Registers product info stating Version.LATEST on Platform2.ANDROID.
        registry.addHandler(new SimpleProductInfo(Version.LATEST, Platform2.ANDROID));
    }
    
    /**
     * Looks up the class bound to the action id, creates it with its no-argument constructor,
     * casts it to VersionedCounter and dispatches it. Null is returned when the lookup,
     * instantiation or cast fails, for example for an id that bind never registered. If dispatch
     * itself throws, the instance was already assigned and is still returned.
     */
    private VersionedCounter createStep(int id) {
        VersionedCounter handler = null;
        try {
            handler = (VersionedCounter) registry.getTypeById(Integer.valueOf(id)).newInstance();
            session.getSettings().dispatch(handler);
        } catch (Exception e) {
            // Failures are ignored; the caller treats a null step as the end of the sequence.
        }
        return handler;
    }

    
    /**
     * Purchased and visible starts the view-refresh sequence. Purchased but not visible only logs
     * START_PURCHASED_GAME. Not purchased falls through to navigateByState.
     */
    private void handleWrapperVisible() {
        // The purchase flag is read through put with FlagValue.OFF, while visibility is read with
        // a plain get.
        boolean purchased = settings.put(Constants.KEY_PURCHASED, FlagValue.OFF).getEnabled();
        boolean wrapperVisible = settings.get(Constants.KEY_WRAPPER_VISIBLE).getEnabled();
        if (purchased) {
            if (wrapperVisible) {
                startSequence(Constants.ACTION_VIEW_REFRESH.intValue());
            } else {
                provider.getInAppBilling().logEvent(LifecycleEvent.START_PURCHASED_GAME);
            }
        } else {
            navigateByState();
        }
    }

    
    /**
     * Posts the messages from buildChoiceList to the event bus in list order.
     */
    private void dispatchPending() {
        // Every branch of buildChoiceList adds exactly one message, so this list always has one
        // entry.
        List m = buildChoiceList();
        
        try {
            Iterator i = m.iterator();
            while (i.hasNext()) {
                Envelope message = (Envelope) i.next();
                session.getEventBus().post(message);
            }
        } catch (ServiceException e) {
            // Remaining messages are dropped.
        }
        
    }
    
    /**
     * Chooses the single message to post. When skip-query is enabled, or exactly one language is
     * known, it is a NoPayloadMessage. When several languages are possible it is a message for a
     * language selection page. When no language index is found it is a message for the primary
     * view. The language index and code are stored whenever an index is found.
     */
    private List buildChoiceList() {
        List m = new ArrayList();
        // When the skip-query flag is enabled, no language lookup or page building happens at all.
        if (settings.put(Constants.KEY_SKIP_QUERY, FlagValue.OFF).getEnabled()) {
            m.add(new NoPayloadMessage());
        } else {
            // We may wish to generate links, examine whether we believe we know what language to use.
            final int languageId = findDefaultLanguageIndex();
            final ResourceLookup userData = provider.getUserData();
            
            if (languageId != -1) {
                // Yes we do, store the index.
                settings.register(new TypedId(Constants.KEY_CURRENT_LANGUAGE,
                            Integer.valueOf(languageId)));
                // In addition to this, also store the language code.
                String languageCode = userData.findTextForOrientation(
                        Constants.TEXT_LANGUAGE_CODES, Integer.valueOf(languageId)).getText();
                // The code text is looked up at the same index that was just stored as the current
                // language.
                settings.register(new CodedString(Constants.KEY_LANGUAGE_CODE, languageCode));
                
                List languages;
                // Build the language groups grid.
                // Groups are separated by "}," and the indices within a group by ",".
                String[] groups = userData.findTextById(
                        Constants.TEXT_LANGUAGE_GROUPS).getText().split("\\},");
                // Example: the text "{0,1},{2,3,4}" splits on "}," into "{0,1" and "{2,3,4}".
                // Stripping braces and splitting on "," gives the rows [0,1] and [2,3,4]. Every
                // item must be a plain integer, because Integer.valueOf throws
                // NumberFormatException on spaces or empty items and nothing here catches it.
                final int[][] languagePartition = new int[groups.length][];
                for (int i = 0; i < groups.length; i++) {
                    String[] list = groups[i].replaceAll("\\{","").replaceAll("\\}","").split(",");
                    languagePartition[i] = new int[list.length];
                    for (int j = 0; j < list.length; j++) {
                        languagePartition[i][j] = Integer.valueOf(list[j]).intValue();
                    }
                }
                // The view factory's current language name is passed in, so a group that contains
                // that name collapses to a single entry.
                languages = findLanguages(languagePartition,
                                          languageId,
                                          session.getViewFactory().getLanguage());
    
                if (languages.size() > 1) {
                    // Several languages are possible, so show a language selection page.
                    String linkTemplate =
                        userData.findTextById(Constants.TEXT_LINK_TEMPLATE).getText();

                    // The concatenated links replace the placeholder in the page template; the
                    // result becomes the HTML of the language view.
                    String json = buildLinks(linkTemplate, languages);
                    String filledHtml = fillPlaceholder(
                        userData.findTextById(Constants.TEXT_PAGE_TEMPLATE).getText(), json);
                                            
                    // The view is registered under VIEW_ID_LANGUAGE first, and the message added
                    // next names that same id.
                    View v = new View(Constants.VIEW_ID_LANGUAGE,
                            filledHtml, Constants.VIEW_FLAGS.intValue());
                    settings.register(v);
                    // This chain ends its builder with stop(), whereas the primary-view chain
                    // below uses build(); apart from that and the view id, the two are identical.
                    m.add(ServiceFactory.create()
                            .getPayments()
                            .getSession()
                            .withNoBars()
                            .stop()
                            .getChild()
                            .getLeftScreen()
                            .getItem2(Constants.VIEW_ID_LANGUAGE)
                            .getPayload()
                            .getMetadata()
                            .getData());
                } else {
                    // We know exactly which language to use.
                    LanguageDescriptor language = (LanguageDescriptor) languages.get(0);
                    // Stores the same id 285147138 and the same 1-based value that a selection
                    // link would carry. With one language, index 4 stores 5 directly, and no page
                    // is shown.
                    settings.register(new IntPair(Integer.valueOf(285147138),
                                                  Integer.valueOf(language.index + 1)));
                    final String countryCode = language.code;
                    settings.register(new CodedString(Constants.PARAM_LANGUAGE_CODE_ID,
                                                 countryCode));
                    m.add(new NoPayloadMessage());
                }
            } else {
                // Reached when findDefaultLanguageIndex returns -1; the message names
                // VIEW_ID_PRIMARY instead of a language view.
                m.add(ServiceFactory.create()
                        .getPayments()
                        .getSession()
                        .withNoBars()
                        .build()
                        .getChild()
                        .getLeftScreen()
                        .getItem2(Constants.VIEW_ID_PRIMARY)
                        .getPayload()
                        .getMetadata()
                        .getData());
            }
        }
        return m;
    }
    
    /**
     * Returns a language entry index, or -1 when none can be chosen. With a getMcc value it
     * returns the first entry whose text contains that value. Failing a match, it uses the last
     * entry if that entry equals DEFAULT_LANGUAGE_CODE. Without a getMcc value it uses the stored
     * current language, or, failing that, the last entry under the same default-code test.
     */
    private int findDefaultLanguageIndex() {
        int languageId = -1;

        String defaultLanguageUrl = session.getNavigator().getMcc();
        if (defaultLanguageUrl != null) {
            // Look for a language entry matching the current url.
            int languageCount = settings.getFirstQueue(Constants.KEY_LANGUAGE_COUNT).getValue();
            boolean defaultLocationIsJapanese = false;
            // The flag is overwritten on every iteration, so after a loop with no match it
            // reflects only the last entry compared. For example, with count 4, no entry
            // containing the value, and entry 3 equal to the default code, the result is 3. A
            // count of 0 leaves -1.
            for (int index = 0; index < languageCount; index++) {
                String url = provider.getUserData().findTextForOrientation(Constants.TEXT_LANGUAGE_ENTRY,
                        Integer.valueOf(index)).getText();
                defaultLocationIsJapanese = DEFAULT_LANGUAGE_CODE.equals(url);
                // This is a substring test, so a value contained in several entries selects the
                // earliest of them.
                if (url.indexOf(defaultLanguageUrl) != -1) {
                    languageId = index;
                    break;
                }
            }
            if (languageId == -1) { // Try harder to find a language
                if (defaultLocationIsJapanese) {
                    // The last entry holds the default code, use it.
                    languageId = languageCount - 1;
                }
            }
        } else {
            // No current url, we wish to find out what we last had here.
            languageId = settings.put(Constants.KEY_CURRENT_LANGUAGE, TypedId.INVALID).getValue();
            if (languageId == -1) {
                // We still don't know what language to use,
                // check whether the last entry holds the default code.
                languageId = settings.getFirstQueue(Constants.KEY_LANGUAGE_COUNT).getValue();
                int lastUrlIndex = languageId - 1;
                String lastUrl = provider.getUserData().findTextForOrientation(Constants.TEXT_LANGUAGE_ENTRY,
                        Integer.valueOf(lastUrlIndex)).getText();
                boolean languageUnknown = DEFAULT_LANGUAGE_CODE.equals(lastUrl);
                if (languageUnknown) {
                    languageId--;
                } else {
                    languageId = -1;
                }
            }
        }

        return languageId;
    }    

    public void navigateByState() {
        // Continuing into choice handling needs all three text lists present and a choice count
        // above zero; otherwise the result-descriptor sequence starts.
        int choiceCount = settings.put(Constants.KEY_CHOICE_COUNT, TypedId.NONE).getValue();
        ResourceLookup userData = provider.getUserData();
        List choices = userData.findAllTexts(Constants.LIST_CHOICES);
        List choiceUrls = userData.findAllTexts(Constants.LIST_CHOICE_URLS);
        List subchoices = userData.findAllTexts(Constants.LIST_SUBCHOICES);
        if (choices != null && choiceUrls != null && subchoices != null && choiceCount > 0) {
            boolean wrapperVisible = settings.get(Constants.KEY_WRAPPER_VISIBLE).getEnabled();
            if (!wrapperVisible) {
                throw new RuntimeException("Not implemented: No access. Display subchoices if we have them, otherwise no choices message or quit. wrapperVisible="
                        + wrapperVisible);
            }
            // Progress at zero or below starts the view-refresh sequence; positive progress leaves
            // the method without starting anything.
            if (settings.put(Constants.KEY_CHOICE_PROGRESS, TypedId.NONE).getValue().intValue() <= 0) {
                startSequence(Constants.ACTION_VIEW_REFRESH.intValue());
            }
        } else {
            startSequence(Constants.ACTION_RESULT_DESCRIPTOR.intValue());
        }
    }

    /**
     * A false argument with no stored purchase asks the tracker for the trial state and stores the
     * answer as KEY_PURCHASED, so later calls skip the tracker. A ClientException logs EXIT and
     * returns without storing anything. A recorded purchase goes to handleWrapperVisible.
     * Otherwise pending messages are dispatched, except when the argument is false and a sync is
     * pending, in which case nothing happens. The argument itself is never stored.
     */
    public void handleLoginResult(final boolean purchased) {
        boolean purchase = settings.put(Constants.KEY_PURCHASED, FlagValue.OFF).getEnabled();
        boolean pendingSync = settings.put(Constants.KEY_PENDING_SYNC, FlagValue.OFF).getEnabled();
        
        if (!purchased) {
            if (!purchase) {
                // Ask the tracker and remember the answer.
                try {
                    purchase = authenticator.isTrialActive();
                } catch (ClientException e) {
                    provider.getInAppBilling().logEvent(LifecycleEvent.EXIT);
                    return;
                }
                settings.register(new FlagValue(Constants.KEY_PURCHASED,
                        Boolean.valueOf(purchase)));
            }
            if (purchase) {
                handleWrapperVisible();
            } else if (!pendingSync) {
                dispatchPending();
            }
        } else {
            // When the argument is true the pending-sync flag is not consulted; only the stored
            // purchase flag decides.
            if (purchase) {
                handleWrapperVisible();
            } else {
                dispatchPending();
            }
        }
    }

    /**
     * On the main thread the work is handed, with this flow and the action id, to a new
     * ExecuteSequenceThread and the call returns immediately. On any other thread the sequence
     * runs to completion before this returns.
     */
    public void startSequence(int action) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            new ExecuteSequenceThread(this,
                    action).start();
        } else {
            runSequence(action);
        }
                        
    }

    /**
     * Each step's count names the next action id. For example, A creates a step whose count is B,
     * B creates one whose count is SEQUENCE_END, and the loop ends. Because this is a do-while,
     * the first action is always instantiated, even when it equals SEQUENCE_END. A step that
     * cannot be created also ends the run.
     */
    public void runSequence(int action) {
        do {
            VersionedCounter handler = createStep(action);
            if (handler != null) {
                VersionedCounter message = handler;
                // The count is read after createStep has already dispatched the step, so the next
                // id is taken from the step as it stands after dispatch.
                action = message.getCount();
            } else {
                // No step could be created, end the sequence
                action = Constants.SEQUENCE_END.intValue();
            }
        } while (action != Constants.SEQUENCE_END.intValue());
    }
    
}
