package pl.ixdavia.my;

import android.os.Handler;

import pl.ixdavia.comm.webapi.ContractorData;

/**
 * What ContractorDataActivity offers ContractorDataFragment: the URI's "param" (the offer), the
 * contractor to show and the screen's handler.
 */
public interface ContractorDataHost {

    String getDataParam();

    ContractorData getContractorData();

    Handler getHandler();
}
