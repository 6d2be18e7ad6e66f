/*
 * A credential subclass that requires a non-empty id, stores it in the inherited id field, and
 * then requires a non-null userInfo.
 */
package io.selmetor.spring.auth5;

import io.selmetor.spring.auth3.CredentialBase;
import io.selmetor.spring.auth3.UserInfoBase;
import io.selmetor.spring.connection.Preconditions;

public final class ProviderCredential extends CredentialBase {
   public ProviderCredential(String id, UserInfoBase userInfo) {
      Preconditions.checkNonEmptyString(id);
      this.id = id;
      Preconditions.checkNotNull(userInfo);
   }
}
