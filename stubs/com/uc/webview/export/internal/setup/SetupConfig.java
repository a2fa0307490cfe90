// Stand-in for the UC U4 SDK's setup configuration (not served by any registry): TaskBuilder only
// stores and returns it, so it carries no settings of its own here.
package com.uc.webview.export.internal.setup;

public class SetupConfig {
}
