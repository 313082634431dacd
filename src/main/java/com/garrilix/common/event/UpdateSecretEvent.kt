package com.garrilix.common.event

/** Posted on EventBus: the user's secret changed, so the config is loaded again. */
class UpdateSecretEvent
