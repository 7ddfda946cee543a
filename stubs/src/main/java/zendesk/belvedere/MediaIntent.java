// Stand-in for Zendesk Belvedere's zendesk.belvedere.MediaIntent (an intent to pick media); the code only names the type.
package zendesk.belvedere;

public class MediaIntent {
}
