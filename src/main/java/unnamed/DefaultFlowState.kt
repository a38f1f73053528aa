/*
 * Specializes FlowBase for FlowState and passes false to its constructor.
 */
package unnamed

class DefaultFlowState : FlowBase<FlowState>(false)
