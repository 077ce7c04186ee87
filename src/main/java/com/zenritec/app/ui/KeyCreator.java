/*
 * Holds serialized key data: a type URL, its ASCII byte form, key material, the material kind, an
 * output prefix type and an optional id requirement. The create factory checks the id requirement
 * against the prefix type before building; the public constructor does no such check.
 */
package com.zenritec.app.ui;

import java.security.GeneralSecurityException;

public final class KeyCreator implements KeySerialization {

   public final String typeUrl;
   public final ImmutableBytes keyMaterial;
   public final KeyMaterialKind keyData;
   public final OutputPrefix outputPrefixType;
   public final Integer idRequirement;
   public final IdentifierBytes keyFormat;

   public KeyCreator(String typeUrl,  IdentifierBytes keyFormat, ImmutableBytes keyMaterial, KeyMaterialKind keyData, OutputPrefix outputPrefixType, Integer num) {
      this.typeUrl = typeUrl;
      this.keyFormat = keyFormat;
      this.keyMaterial = keyMaterial;
      this.keyData = keyData;
      this.outputPrefixType = outputPrefixType;
      this.idRequirement = num;
   }

   /**
    * A RAW prefix needs a null id requirement, and any other prefix needs a non-null one. For
    * example, RAW with id 5 throws, and a non-RAW prefix with null throws.
    */
   public static KeyCreator create(String str, ImmutableBytes keyMaterial, KeyMaterialKind keyData, OutputPrefix outputPrefixType, Integer idRequirement) {
      try {
         // Stays null on the RAW path, so a RAW key always stores a null id requirement.
         Integer num = null;
         if (outputPrefixType == OutputPrefix.RAW) {
            if (idRequirement != null) {
               throw new GeneralSecurityException("Keys with output prefix type raw should not have an id requirement.");
            }
         } else {
            num = idRequirement;
            if (idRequirement == null) {
               throw new GeneralSecurityException("Keys with output prefix type different from raw should have an id requirement.");
            }
         }

         // The ASCII conversion happens only after the prefix checks pass.
         IdentifierBytes parameters = AsciiBytes.fromAscii(str);
         return new KeyCreator(str, parameters, keyMaterial, keyData, outputPrefixType, num);
      } catch (Throwable thrown) {
         // Rethrows the original throwable unchanged, so callers receive the checked
         // GeneralSecurityException even though create declares none.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable, checked or not, without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to the type parameter is erased and unchecked, so no ClassCastException is raised
      // here.
      throw (T) thrown;
   }
}
