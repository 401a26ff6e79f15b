/*
 * Handles confirmation of the verification alert by reloading the attempts or clearing the hint.
 */
package app.declaration;

import app.common.DialogHelper;

class ResetCallback implements DialogHelper.SimpleCallback {
    final GaldeLixDeclarationFragment2 fragment;
    ResetCallback(GaldeLixDeclarationFragment2 fragment2) { this.fragment = fragment2; }
    @Override public void onConfirm() {
        // A typed domain ID that was not saved reloads the attempts with flag "R"; otherwise the
        // hint is cleared.
        if(!GaldeLixDeclarationFragment2.getDomainId(fragment).equals("") && !GaldeLixDeclarationFragment2.getMessage(fragment).equals("Data saved successfully")) { GaldeLixDeclarationFragment2.resetDetails(fragment,"", "R", "", "", ""); }
        else{ GaldeLixDeclarationFragment2.getBinding(fragment).textView1.setText(""); } }
}
