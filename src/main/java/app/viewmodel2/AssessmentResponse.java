/*
 * Carries the server's reply to an assessment request. Only the assessment id, message and status
 * can be read back; the other fields are written through setters and have no getters here.
 * AssessmentViewModel treats status S as success and shows the message otherwise.
 * AssessmentInstructionsFragment passes the assessment id on to the question screen.
 */
package app.viewmodel2;

public class AssessmentResponse {
  private String message;
  private String title;
  private String assessmentId;
  private String status;
  private String code;
  private String description;
  private String instructions;
  private String url;
  private String duration;

  public AssessmentResponse() {
  }


  public String getAssessmentId() {
    return assessmentId;
  }

  public String getMessage() {
    return message;
  }

  public String getStatus() {
    return status;
  }

  public void setAssessmentId(String assessmentId) {
    this.assessmentId = assessmentId;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setInstructions(String instructions) {
    this.instructions = instructions;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setUrl(String assessmentUrl) {
    this.url = assessmentUrl;
  }

  public void setDuration(String duration) {
    this.duration = duration;
  }

  public void setStatus(String status) {
    this.status = status;
  }



}
