/*
 * Declares a final subclass of SdkController that adds no members.
 */
package app.session.cache;

public final class SessionCacheAlias extends SdkController {
}
