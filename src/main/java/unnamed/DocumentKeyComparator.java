/*
 * Compares two Firestore documents by their keys, returning a negative, zero or positive result
 * for ascending key order.
 */
package unnamed;

import com.google.firebase.firestore.model.Document;

import java.util.Comparator;

/**
 * Orders documents by key ascending.
 */
public final class DocumentKeyComparator {

  static {
    Comparator<Document> comparator = Document.KEY_COMPARATOR;
  }

  public static int compareByKey(Document doc1, Document doc2) {
    return doc1.getKey().compareTo(doc2.getKey());
  }

}
