/*
 * When invoked, supplies a Moshi JSON adapter for IdpRegisterUserDto, taken from the IdpHelper's
 * Moshi instance. Each call asks Moshi again instead of keeping the adapter itself.
 */
package app.auth;

import hu.jalbenex.core.data.network.model.auth.IdpRegisterUserDto;

import com.squareup.moshi.JsonAdapter;
import kotlin.jvm.functions.Function0;

public final class IdpRegisterUserProvider implements Function0<JsonAdapter<IdpRegisterUserDto>> {
    public final IdpHelper idpHelper;

    public IdpRegisterUserProvider(IdpHelper idpHelper) {
        this.idpHelper = idpHelper;
    }

    @Override // kotlin.jvm.functions.Function0
    public final JsonAdapter<IdpRegisterUserDto> invoke() {
        return idpHelper.getMoshi().adapter(IdpRegisterUserDto.class);
    }
}
