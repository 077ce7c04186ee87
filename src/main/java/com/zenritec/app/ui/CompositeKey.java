/*
 * A value key made of a primary key, a secondary key and a label. Equality compares all three, and
 * the hash is computed once in the constructor.
 */
package com.zenritec.app.ui;

import java.util.Arrays;

public final class CompositeKey {
	  public final PrimaryKey primary;
	  public final SecondaryKey secondary;
	  public final String label;
	  public final int hashValue;

	  public CompositeKey(PrimaryKey primary, SecondaryKey secondary, String label) {
	    this.primary = primary;
	    this.secondary = secondary;
	    this.label = label;
	    // The hash is cached, so the referenced objects must not change in ways that alter their
	    // hashes; Arrays.hashCode accepts null elements.
	    hashValue = Arrays.hashCode(new Object[] {this.primary, this.secondary, this.label});
	  }

	  @Override
	  public final boolean equals(Object o) {
	    if (o == null) {
	      return false;
	    }
	    if (o == this) {
	      return true;
	    }
	    if (!(o instanceof CompositeKey)) {
	      return false;
	    }
	    CompositeKey that = (CompositeKey) o;
	    return ViewFinder.equal(primary, that.primary)
	        && ViewFinder.equal(secondary, that.secondary)
	        && ViewFinder.equal(label, that.label);
	  }

	  @Override
	  public final int hashCode() {
	    return hashValue;
	  }
}
