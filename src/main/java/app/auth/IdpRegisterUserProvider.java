package app.auth;

import hu.jalbenex.core.data.network.model.auth.IdpRegisterUserDto;

import kotlin.jvm.functions.Function0;

public final class IdpRegisterUserProvider implements Function0 {
    public final IdpHelper idpHelper;

    public IdpRegisterUserProvider(IdpHelper idpHelper) {
        this.idpHelper = idpHelper;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Moshi caches adapters, so repeated invocations stay cheap.
        return idpHelper.moshi.adapter(IdpRegisterUserDto.class);
    }
}
