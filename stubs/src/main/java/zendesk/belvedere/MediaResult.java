// Stand-in for Zendesk Belvedere's zendesk.belvedere.MediaResult (a picked media file); the code only names the type.
package zendesk.belvedere;

public class MediaResult {
}
