// Stand-in for the game engine's host interface: the host app implements it and hands it to the
// engine. The stand-in engine calls none of its members.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
}
