/*
 * Wraps and unwraps a participant name between the response and the model; the name is the only
 * value carried.
 */
package app.mapping;

import com.evrono.infoapps.models.Participant;
import com.evrono.infoapps.network.api.responses.ParticipantResponse;

import mapper.BaseMapper;

public final class ParticipantMapper extends BaseMapper<ParticipantResponse, Participant> {

    /**
     * The name passes through unchanged, including null.
     */
    @Override
    public final Participant mapIn(ParticipantResponse inObject) {
        return new Participant(
                inObject.getParticipantName()
        );
    }

    @Override
    public final ParticipantResponse mapOut(Participant outObject) {
        return new ParticipantResponse(
                outObject.getParticipantName()
        );
    }
}
