package com.vallelia.jiocandidate.views.candidateExperienceSurvey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import start.Backend;
import start.Driver;
import stubs.backend.BackendServer;

/** Answering the candidate experience survey (ces@example.com, whose flags open CESDashboard). */
@RunWith(RobolectricTestRunner.class)
public class CesSurveyTest {

    @Test
    public void answeredSurveyIsStoredAndTheOfferOpens() throws Exception {
        BackendServer backend = Backend.start();
        Driver driver = new Driver(backend);
        driver.launch();
        driver.step("type \"Email\" ces@example.com");
        driver.step("type \"Password\" Pass@1234");
        driver.step("click \"Login\"");
        driver.settle(5);
        assertTrue(driver.activity() instanceof CESDashboard);
        driver.screen();

        // the first question is mandatory: next stays on it until it is answered
        driver.step("click btnNext");
        String screen = driver.screen();
        assertTrue(screen, screen.contains("Please select your answer first"));
        assertFalse(screen, screen.contains("btnPrevious"));
        driver.step("click \"Good\"");
        driver.step("click btnNext");
        driver.step("click \"Yes\"");
        driver.step("click btnNext");
        driver.step("click btnNext");  // the third question may be skipped

        // the last one is mandatory too: submit asks nothing and sends nothing while it is empty
        driver.step("click btnSubmitTest");
        screen = driver.screen();
        assertFalse(screen, screen.contains("Submit Survey"));
        assertFalse(screen, screen.contains("CesAnsSubmitSet"));
        driver.step("type \"Type your answer\" Smooth process");
        driver.step("click btnSubmitTest");
        driver.step("dialog \"OK\"");
        screen = driver.screen();
        assertTrue(screen, screen.contains("POST /sap/CesAnsSubmitSet"));
        assertTrue(screen, screen.contains("Thank you for sharing your experience"));

        driver.step("dialog \"OK\"");
        screen = driver.screen();
        assertTrue(screen, screen.contains("fragment: app.solridor.GaldeLixInitialFragment"));
        assertTrue(screen, screen.contains("POST /sap/GarvaNiaSet"));

        List<String> answers = backend.read(state -> {
            List<String> stored = new ArrayList<>();
            JsonArray rows = state.candidate("ces@example.com").surveyAnswers;
            for (JsonElement row : rows) {
                stored.add(row.getAsJsonObject().get("CandAnswer").getAsString());
            }
            return stored;
        });
        // a rating sends the option's number, a choice its 0-based position, free text the text
        assertEquals(List.of("3", "0", "", "Smooth process"), answers);
    }
}
