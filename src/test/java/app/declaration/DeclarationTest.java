/*
 * Fills in the pre-boarding declaration forms through the UI against a backend started for each
 * test. It then checks both what the screens show and what the backend stored. openDeclaration
 * signs in and opens the Declaration grid item. It also keeps the backend in a field so that
 * declaration() can later read the candidate's saved declaration. Stored values are compared under
 * the backend's own keys, such as Nachn, Posappl, Olddomainid and RelLetInd.
 */
package app.declaration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;
import start.Backend;
import start.Driver;

/** Pre-boarding declarations: acquaintances, prior association with the domain login, relieving terms. */
@RunWith(RobolectricTestRunner.class)
public class DeclarationTest {

    /**
     * Set only by openDeclaration; declaration() reads it, so openDeclaration has to run first in
     * each test.
     */
    private BackendServer backend;

    private Driver openDeclaration(String email) throws Exception {
        backend = Backend.start();
        Driver driver = new Driver(backend);
        driver.launch();
        driver.step("type \"Email\" " + email);
        driver.step("type \"Password\" Pass@1234");
        driver.step("click \"Login\"");
        driver.settle(5);
        driver.step("select gridViewGaldeLix \"Declaration\"");
        return driver;
    }

    private JsonObject declaration(String email) {
        // read passes the backend state to the lambda. deepCopy returns a snapshot for the test
        // rather than the live object inside that state.
        return backend.read(state -> state.candidate(email).preboarding.getAsJsonObject("declaration").deepCopy());
    }

    @Test
    public void anAcquaintanceInTheCompanyIsDeclared() throws Exception {
        Driver driver = openDeclaration("pbdecl@example.com");
        driver.step("click ivAcquaintances");
        driver.step("select spinnerValidAcquaintance \"Yes\"");
        driver.step("select spinnerRelationship \"Father\"");
        driver.step("type \"First name\" Arun");
        driver.step("type \"Middle name\" Raj");
        driver.step("type \"Last name\" Kumar");
        driver.step("type \"Mobile number\" 9876543210");
        driver.step("type \"Position\" Store Manager");
        driver.step("type \"Company\" Northwind");
        driver.step("click btnSave");
        assertTrue(driver.screen().contains("Declaration saved successfully"));
        driver.step("dialog \"OK\"");
        // the edit icon has a picture and stands beside its section's header, which opens the section
        android.widget.ImageView icon = driver.activity().findViewById(com.vallelia.velbeno.R.id.ivAcquaintances);
        // The icon must carry a drawable and share its parent with the section's header text.
        assertTrue(icon.getDrawable() != null && icon.getParent() == driver.activity().findViewById(com.vallelia.velbeno.R.id.tvAcquaintances).getParent());
        driver.step("click tvAcquaintances");
        String summary = driver.screen();
        // The summary lists each field as "- label" followed by an indented value. The name joins
        // the first, middle and last name with spaces.
        assertTrue(summary, summary.contains("fragment: " + GaldeLixDeclarationFragment.class.getName()) && summary.contains("- Name\n  - Arun Raj Kumar"));
        JsonObject saved = declaration("pbdecl@example.com").getAsJsonObject("association");
        assertEquals("Y", saved.get("Acquaintances").getAsString());
        assertEquals("Father", saved.get("Relation").getAsString());
        // Nachn holds the last name that was typed.
        assertEquals("Kumar", saved.get("Nachn").getAsString());
        // The form reopens with the saved acquaintance.
        driver.step("click ivAcquaintances");
        assertTrue(driver.screen(), driver.screen().contains("[field] Arun"));
    }

    @Test
    public void aPriorAssociationIsSavedOnlyAfterTheDomainLoginPasses() throws Exception {
        Driver driver = openDeclaration("pbprior@example.com");
        driver.step("click ivPriorAssociation");
        String form = driver.screen();
        // the position field stands under the header and its label, not above them
        assertTrue(form, form.contains("(Remaining Attempts 3)") && form.indexOf("tvPriorAssociation") < form.indexOf("- Position applied\n  - [field] (Position applied)"));
        driver.step("select spinnerValidAssociation \"Yes\"");
        driver.step("type \"Position applied\" Cashier");
        driver.step("type \"Outcome\" Not selected");
        driver.step("select spinnerExistingEmail \"Yes\"");
        driver.step("type \"Domain ID\" nisha.old");
        driver.step("type \"Password\" wrong");
        driver.step("click save");
        String refused = driver.screen();
        // A wrong domain password lowers the remaining attempts from 3 to 2.
        assertTrue(refused, refused.contains("Invalid domain ID or password") && refused.contains("(Remaining Attempts 2)"));
        driver.step("dialog \"OK\"");
        driver.step("select spinnerExistingEmail \"Yes\"");
        driver.step("type \"Domain ID\" nisha.old");
        driver.step("type \"Password\" Domain@123");
        driver.step("click save");
        // The domain login's save and the declaration's btnSave are separate. The first answers
        // "Data saved", and only the second answers "Declaration saved".
        assertTrue(driver.screen().contains("Data saved successfully"));
        driver.step("dialog \"OK\"");
        driver.step("click btnSave");
        assertTrue(driver.screen().contains("Declaration saved successfully"));
        JsonObject saved = declaration("pbprior@example.com");
        assertEquals("nisha.old", saved.getAsJsonObject("domain").get("Olddomainid").getAsString());
        assertEquals("Cashier", saved.getAsJsonObject("association").get("Posappl").getAsString());
        // The old e-mail is never typed into the form, yet it has to be stored next to the domain
        // ID.
        assertEquals("nisha.old@example.com", saved.getAsJsonObject("domain").get("Oldemailid").getAsString());
        // The form reopens with the saved position.
        driver.step("dialog \"OK\"");
        driver.step("click ivPriorAssociation");
        assertTrue(driver.screen(), driver.screen().contains("[field] Cashier"));
    }

    @Test
    public void acceptingTheRelievingTermsShowsThemInTheSummary() throws Exception {
        Driver driver = openDeclaration("pbrelieve@example.com");
        driver.step("click ivRelievingAcceptance");
        driver.step("select spinnerValidResignation \"Yes\"");
        driver.step("click btnSave");
        // Choosing Yes without ticking the acceptance box refuses the save.
        assertTrue(driver.screen().contains("Please accept the relieving terms"));
        driver.step("check cbCheck");
        driver.step("click btnSave");
        driver.step("dialog \"OK\"");
        driver.step("click tvRelievingAcceptance");
        String summary = driver.screen();
        assertTrue(summary, summary.contains("fragment: " + GaldeLixDeclarationFragment.class.getName())
                && summary.contains("resigned from the services of Acme Retail") && summary.contains("Yes"));
        // RelLetInd sits at the top level of the declaration, not under association or domain.
        assertEquals("Y", declaration("pbrelieve@example.com").get("RelLetInd").getAsString());
    }

    @Test
    public void theRelievingTermsStayAfterTheDeviceTurns() throws Exception {
        Driver driver = openDeclaration("pbrelieve@example.com");
        driver.step("click ivRelievingAcceptance");
        driver.step("rotate");
        driver.step("wait");
        String screen = driver.screen();
        // The relieving text must be shown again by the activity recreated after the rotation.
        assertTrue(screen, screen.contains("tvRelievingTxt I hereby declare that I have resigned from the services of Acme Retail"));
    }
}
