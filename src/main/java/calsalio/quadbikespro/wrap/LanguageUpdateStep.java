/*
 * Steps of a language update flow, each paired with a camel-case string id that getId returns.
 */
package calsalio.quadbikespro.wrap;

public enum LanguageUpdateStep implements Identifiable {

    USE_CURRENT("useCurrent"),
    SKIP_SELECT("skipSelect"),
    SELECT_SUPPORTED("select"),
    LANGUAGE_SELECTED("languageSelected"),
    UPDATE_FAILED("updateFailed"),
    UPDATE_SUCCESS("updateSuccess"),
    ACKNOWLEDGE_UPDATE_FAIL("acknowledgeUpdateFail");

    private String id;

    LanguageUpdateStep(String id) {
        this.id = id;
    }

    /**
     * Looks up by constant name such as SELECT_SUPPORTED, not by id such as select; an unknown
     * name throws IllegalArgumentException.
     */
    public static LanguageUpdateStep fromName(String name) {
        return LanguageUpdateStep.valueOf(LanguageUpdateStep.class, name);
    }

    /**
     * values() already returns a new array, and the clone makes a second copy.
     */
    public static LanguageUpdateStep[] getAll() {
        return LanguageUpdateStep.values().clone();
    }

    @Override
    public String getId() {
        return this.id;
    }

}
