// Stands in for the reCAPTCHA config error (only uncalled code needs it).
package authsupport;

public class RecaptchaConfigException extends Exception {
}
