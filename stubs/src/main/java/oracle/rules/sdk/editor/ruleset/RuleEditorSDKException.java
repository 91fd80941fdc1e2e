/* Stand-in for the rules SDK (not available): a rule set cannot be edited. */
package oracle.rules.sdk.editor.ruleset;

public class RuleEditorSDKException extends Exception {
    public RuleEditorSDKException(String message) {
        super(message);
    }
}
