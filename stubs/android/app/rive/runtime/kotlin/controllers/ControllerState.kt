// Stand-in for the Rive animation runtime's saved controller state (Rive is a renderer the
// registry does not serve). The dashboard only holds a reference to one.
package app.rive.runtime.kotlin.controllers

class ControllerState
