// Stand-in for the card service platform's API.
package com.gv.card.service.apis.platform.features;

import com.gv.card.service.core.api.ServiceLifecycleFollower;

public interface StateFeature extends ServiceLifecycleFollower {
}
