/*
 * Gathers the string constants that both sides of the intent exchange must use: names that
 * identify the core service, action strings for each request and result kind, and keys for the
 * values carried with those intents. Being interface fields, they are implicitly static and final
 * and are inlined into compiled callers, so a changed value takes effect only where the caller is
 * recompiled.
 */
package eu.cysaria.sdk.api.android;

/**
 * Action names and extra keys for the intents exchanged with the CYSARIA core service. The sending
 * and receiving sides look these strings up by exact value, so changing one breaks that exchange.
 */
public interface IConstants {

	/**
	 * Names of the core side: a search label, a permission string, a package name, and a service
	 * class name inside that package.
	 */
	public static final String CYSARIA_SEARCH = "cysaria middleware";
	public static final String CYSARIA_PERMISSION = "eu.cysaria.permission.ACCESS";
	public static final String CYSARIA_PACKAGE = "eu.cysaria.application.app";
	public static final String CYSARIA_SERVICE = "eu.cysaria.application.app.CoreService";

	/**
	 * Request and result actions share one prefix and differ in their last segments, so each value
	 * must stay distinct from every other action here.
	 */
	public static final String INTENT_START_APPLICATION = "eu.cysaria.action.start";
	public static final String INTENT_STOP_APPLICATION = "eu.cysaria.action.stop";
	public static final String INTENT_SET_REGISTRATION = "eu.cysaria.action.registration";
	public static final String INTENT_STORE_DATA = "eu.cysaria.action.store";
	public static final String INTENT_TRANSFER_DATA = "eu.cysaria.action.transfer";
	public static final String INTENT_ADD_CONFIGURATION = "eu.cysaria.action.add";
	public static final String INTENT_REMOVE_CONFIGURATION = "eu.cysaria.action.remove";
	public static final String INTENT_ADD_CERTIFICATE = "eu.cysaria.action.security.certificate";
	public static final String INTENT_RECEIVE_NFC = "eu.cysaria.action.security.nfc";
	public static final String INTENT_QUERY_DATA_ONCE = "eu.cysaria.action.query.once";
	public static final String INTENT_QUERY_DATA_CONT = "eu.cysaria.action.query.cont";
	public static final String INTENT_QUERY_RESULT = "eu.cysaria.action.result";
    public static final String INTENT_QUERY_DATA_STREAM = "eu.cysaria.action.query.cqels";
    public static final String INTENT_STREAM_RESULT = "eu.cysaria.action.result.cqels";
    public static final String INTENT_UPDATE_DEVICE_DESCRIPTOR = "eu.cysaria.action.communication.devicedescriptor";

	/**
	 * Extra keys are short plain words; each is unique among these constants, and each side must
	 * read a value under the same key it was written with.
	 */
	public static final String EXTRA_PACKAGE = "package";
	public static final String EXTRA_DATA = "data";
	public static final String EXTRA_SUCCESS = "success";
	public static final String EXTRA_COMPLETE = "complete";
	public static final String EXTRA_ID = "id";
	public static final String EXTRA_PSEUDONYM = "pseudonym";

}
